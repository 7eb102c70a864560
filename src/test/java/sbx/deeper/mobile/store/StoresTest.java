/*
 * Exercises three stores through their static calls. The first is FileManageLogic's download
 * records and its listing of local files. The second is BookMarkLogic's bookmarks. The third is
 * MessageLogic's messages and APK list, whose entries are all ItemEntry values. The stores need
 * Constant.appContext, set before each test, and the local-file listing reads Constant.fileDir,
 * which points into a temporary folder.
 */
package sbx.deeper.mobile.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sbx.deeper.mobile.store.mdm.FileManageLogic;
import sbx.deeper.mobile.store.model.BookMarkLogic;
import sbx.deeper.mobile.store.model.ItemEntry;
import sbx.deeper.mobile.store.model.MessageLogic;
import sbx.deeper.mobile.store.utils.Constant;

/** Job 8: the stores, through their public calls. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    /**
     * TemporaryFolder creates a fresh directory for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void appContext() {
        // Set before every test because the stores get their context from this static field.
        Constant.appContext = RuntimeEnvironment.getApplication();
    }

    /**
     * type1 and version may be null where the store under test does not use them.
     */
    private static ItemEntry entry(String name, String url, String type1, String version) {
        ItemEntry entry = new ItemEntry();
        entry.name = name;
        entry.url = url;
        entry.type1 = type1;
        entry.version = version;
        return entry;
    }

    @Test
    public void fileRecordsAreKeptOncePerUrlAndMarkedDownloaded() throws Exception {
        FileManageLogic.saveFileUris(entry("a.pdf", "http://h/a.pdf", "0", null));
        FileManageLogic.saveFileUris(entry("b.doc", "http://h/b.doc", "0", null));
        // The URL repeats a.pdf's, so no new record is added and the first name is kept, as the
        // check on record 0 shows.
        FileManageLogic.saveFileUris(entry("a again", "http://h/a.pdf", "0", null));
        // An entry with an empty name and URL is not stored, so the count stays at 2.
        FileManageLogic.saveFileUris(entry("", "", "0", null));
        // This marks b.doc downloaded: its type1 goes from "0" to "1".
        FileManageLogic.updateUriStatu("http://h/b.doc");

        List<ItemEntry> records = FileManageLogic.loadFileUrls();
        assertEquals(2, records.size());
        assertEquals("a.pdf", records.get(0).name);
        assertEquals("http://h/a.pdf", records.get(0).url);
        assertEquals("0", records.get(0).type1);
        assertEquals("b.doc", records.get(1).name);
        assertEquals("1", records.get(1).type1);

        // loadLocalFile lists the files in Constant.fileDir, each with its file name as name and
        // its absolute path as url.
        Constant.fileDir = folder.getRoot().getPath();
        File local = folder.newFile("a.pdf");
        folder.newFile("b.doc");
        List<ItemEntry> files = FileManageLogic.loadLocalFile();
        assertEquals(2, files.size());
        assertTrue(files.stream().anyMatch(f -> f.name.equals("a.pdf") && f.url.equals(local.getAbsolutePath())));
        // A directory that does not exist gives an empty list, not an exception.
        Constant.fileDir = new File(folder.getRoot(), "missing").getPath();
        assertTrue(FileManageLogic.loadLocalFile().isEmpty());
    }

    @Test
    public void bookmarksMessagesAndApkListComeBackInOrder() {
        // Bookmarks come back in the order they were saved, with name and URL intact.
        BookMarkLogic.saveBookMark(entry("首页", "http://intranet/", null, null));
        BookMarkLogic.saveBookMark(entry("邮箱", "http://mail/", null, null));
        List<ItemEntry> bookmarks = BookMarkLogic.loadBookMarks();
        assertEquals(2, bookmarks.size());
        assertEquals("邮箱", bookmarks.get(1).name);
        assertEquals("http://mail/", bookmarks.get(1).url);

        // The url given to saveMessage is not kept; it comes back as a fixed label followed by a
        // yyyy-MM-dd HH:mm:ss timestamp.
        MessageLogic.saveMessage(entry("第一条", "ignored", null, null));
        MessageLogic.saveMessage(entry("第二条", "ignored", null, null));
        List<ItemEntry> messages = MessageLogic.loadBMessages();
        assertEquals(2, messages.size());
        assertEquals("第二条", messages.get(1).name);
        assertTrue(messages.get(1).url.matches("发送时间: \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // APK entries keep name, URL and version, in save order.
        MessageLogic.saveAPKLIST(entry("Notes", "http://h/notes.apk", null, "1.2"));
        MessageLogic.saveAPKLIST(entry("Mail", "http://h/mail.apk", null, "2.0"));
        List<ItemEntry> apks = MessageLogic.loadAPKLIST();
        assertEquals(2, apks.size());
        assertEquals("Notes", apks.get(0).name);
        assertEquals("http://h/notes.apk", apks.get(0).url);
        assertEquals("1.2", apks.get(0).version);
    }
}
