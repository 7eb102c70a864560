/*
 * Stores bookmarks as one growing string under the key bookMarks in the default shared preferences
 * of Constant.appContext, and reads them back as ItemEntry objects. Each save appends
 * @@name:…##url:…, and loading splits on those dividers.
 */
package sbx.deeper.mobile.store.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import sbx.deeper.mobile.store.utils.Constant;

public class BookMarkLogic {

    private static final String GROUP_DIVIDER = "@@";
    private static final String CONTENT_DIVIDER = "##";

    public static void saveBookMark(ItemEntry item) {
        // The save is skipped only when both name and url are empty strings; if just one is empty,
        // the entry is still saved.
        if ("".equals(item.name) && "".equals(item.url)) {
            return;
        }
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);
        String itemString = preferences.getString("bookMarks", "");
        itemString = itemString + GROUP_DIVIDER + "name:" + item.name + CONTENT_DIVIDER + "url:" + item.url ;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bookMarks", itemString);
        editor.commit();
    }

    public static List<ItemEntry> loadBookMarks() {
        List<ItemEntry> itemEntrys = new ArrayList<ItemEntry>();
        ItemEntry itemEntry = null;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);
        String itemString = preferences.getString("bookMarks", "");
        if(itemString == null || "".equalsIgnoreCase(itemString)) {
            return itemEntrys;
        }
        // The stored text starts with @@, so the first split part is empty and is skipped below.
        // Example: @@name:A##url:B splits into an empty part and name:A##url:B, giving name A and
        // url B.
        String[] mItems = itemString.split(GROUP_DIVIDER);
        for (String item : mItems) {
            if(!"".equalsIgnoreCase(item)) {
                String[] ite = item.split(CONTENT_DIVIDER);
                itemEntry = new ItemEntry();
                itemEntry.name = ite[0].replaceAll("name:", "");
                itemEntry.url = ite[1].replaceAll("url:", "");
                itemEntrys.add(itemEntry);
            }
        }
        return itemEntrys;
    }
}
