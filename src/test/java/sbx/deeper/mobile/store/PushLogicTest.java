/*
 * Checks PushLogic's two parsers. parseServerCommandType reads the Type and Message of a pushed
 * XML notice. commuicateServerReceiverCommand and responseServerCommandResult exchange plists with
 * a server whose replies are queued in advance. Each call sends one request and parses the reply
 * into a ResponseCommand. Each reply is the next command, so the acknowledgement of one command
 * brings back the following one.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sbx.deeper.mobile.store.mdm.PushService;
import sbx.deeper.mobile.store.model.PushMessageType;
import sbx.deeper.mobile.store.model.ResponseCommand;
import sbx.deeper.mobile.store.utils.PushLogic;

/** The pushed message and the command plists that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PushLogicTest {

    @Test
    public void parseServerCommandTypeReadsTypeAndMessage() throws Exception {
        // "&amp;" comes back as "&", so the message is entity-decoded, not taken as raw markup.
        PushMessageType notice = PushLogic.parseServerCommandType("<Root><Type>1</Type><Message>a &amp; b</Message></Root>");
        assertEquals("1", notice.type);
        assertEquals("a & b", notice.message);

        // Lower-case root and type tags parse too, and a notice with no Message element gives a
        // null message rather than an empty one.
        PushMessageType command = PushLogic.parseServerCommandType("<root><type>0</type></root>");
        assertEquals("0", command.type);
        assertNull(command.message);

        // The replace turns the markup into <Other><Kind>1</Kind></Other>, which has no Type
        // element at all, and the whole result is null.
        assertNull(PushLogic.parseServerCommandType("<Other><Type>1</Type></Other>".replace("Type", "Kind")));
    }

    @Test
    public void commandAndFollowUpCommandPlistsAreParsedAlike() throws Exception {
        AppHost host = new AppHost().startServer();
        try {
            // DEVICE_ID is static and goes out as UDID in every request, so it is set before the
            // first call.
            PushService.DEVICE_ID = "dev-1";
            // The queued replies are taken in order, one per request, and each request body is
            // kept in received for the checks below.
            host.server.queue(CommandsTest.command("s-1", "SendFile", "a.pdf", "http://h/a.pdf"));
            host.server.queue(CommandsTest.command("s-2", "SendFile", "b.pdf", "http://h/b.pdf"));

            ResponseCommand first = PushLogic.commuicateServerReceiverCommand();
            assertEquals("s-1", first.commandUUIDValue);
            assertEquals("SendFile", first.requestTypeValue);
            assertEquals("a.pdf", first.apkNameValue);
            assertEquals("http://h/a.pdf", first.apkUrlValue);
            // The first request carries no CommandUUID, only Status Idle and the UDID.
            assertTrue(host.server.received.take().contains("<key>Status</key><string>Idle</string><key>UDID</key><string>dev-1</string>"));

            // The answer names the finished command's UUID and the given status, and the next
            // queued command comes back as the result.
            ResponseCommand next = PushLogic.responseServerCommandResult(first, "Acknowledged");
            assertEquals("s-2", next.commandUUIDValue);
            assertEquals("b.pdf", next.apkNameValue);
            assertEquals("http://h/b.pdf", next.apkUrlValue);
            assertTrue(host.server.received.take().contains("<dict><key>CommandUUID</key><string>s-1</string>"
                    + "<key>Status</key><string>Acknowledged</string><key>UDID</key><string>dev-1</string></dict>"));

            // With no reply left queued, the command returned has request type "0" instead of a
            // real command.
            assertEquals("0", PushLogic.responseServerCommandResult(next, "Error").requestTypeValue);
        } finally {
            // Closing in finally stops the server even when an assertion fails.
            host.close();
        }
    }
}
