package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sbx.deeper.mobile.store.model.PushMessageType;
import sbx.deeper.mobile.store.utils.PushLogic;

/** The pushed message and the command plists that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PushLogicTest {

    @Test
    public void parseServerCommandTypeReadsTypeAndMessage() throws Exception {
        PushMessageType notice = PushLogic.parseServerCommandType("<Root><Type>1</Type><Message>a &amp; b</Message></Root>");
        assertEquals("1", notice.type);
        assertEquals("a & b", notice.message);

        PushMessageType command = PushLogic.parseServerCommandType("<root><type>0</type></root>");
        assertEquals("0", command.type);
        assertNull(command.message);

        assertNull(PushLogic.parseServerCommandType("<Other><Type>1</Type></Other>".replace("Type", "Kind")));
    }
}
