/*
 * Keeps two lists in the default shared preferences of Constant.appContext, each stored as one
 * growing string: messages under the key messages and app entries under the key apklist. Each save
 * appends a record that starts with @@ and whose parts are split by ##. Each load splits the
 * string back into ItemEntry objects, skipping the empty part before the first @@.
 */
package sbx.deeper.mobile.store.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import sbx.deeper.mobile.store.utils.Constant;
import sbx.deeper.mobile.store.utils.DateUtils;

public class MessageLogic {

    private static final String GROUP_DIVIDER = "@@";
    private static final String CONTENT_DIVIDER = "##";

    public static void saveMessage(ItemEntry item) {
        // Returns early only when both name and url are empty strings.
        if ("".equals(item.name) && "".equals(item.url)) {
            return;
        }
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);
        String itemString = preferences.getString("messages", "");
        // The url part holds a fixed label and the current date from DateUtils, not item.url, so
        // loadBMessages returns that text as url.
        itemString = itemString + GROUP_DIVIDER + "name:" + item.name + CONTENT_DIVIDER + "url:" + "发送时间: " + DateUtils.getCurrentDate() ;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("messages", itemString);
        editor.commit();
    }
    
    public static void saveAPKLIST(ItemEntry item) {
        // Same skip rule as saveMessage.
        if ("".equals(item.name) && "".equals(item.url)) {
            return;
        }
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);
        String itemString = preferences.getString("apklist", "");
        // Writes three parts, so each apklist record can be read by loadAPKLIST, which needs index
        // 2.
        itemString = itemString + GROUP_DIVIDER + "name:" + item.name + CONTENT_DIVIDER + "url:" + item.url + CONTENT_DIVIDER + "version:" + item.version;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("apklist", itemString);
        editor.commit();
    }

    public static List<ItemEntry> loadBMessages() {
        List<ItemEntry> itemEntrys = new ArrayList<ItemEntry>();
        ItemEntry itemEntry = null;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);
        String itemString = preferences.getString("messages", "");
        if(itemString == null || "".equalsIgnoreCase(itemString)) {
            return itemEntrys;
        }
        String[] mItems = itemString.split(GROUP_DIVIDER);
        for (String item : mItems) {
            if(!"".equalsIgnoreCase(item)) {
                // Each record needs at least one ## part, or reading ite[1] throws
                // ArrayIndexOutOfBoundsException.
                String[] ite = item.split(CONTENT_DIVIDER);
                itemEntry = new ItemEntry();
                itemEntry.name = ite[0].replaceAll("name:", "");
                itemEntry.url = ite[1].replaceAll("url:", "");
                itemEntrys.add(itemEntry);
            }
        }
        return itemEntrys;
    }
    
    public static List<ItemEntry> loadAPKLIST() {
        List<ItemEntry> itemEntrys = new ArrayList<ItemEntry>();
        ItemEntry itemEntry = null;
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);
        String itemString = preferences.getString("apklist", "");
        if(itemString == null || "".equalsIgnoreCase(itemString)) {
            return itemEntrys;
        }
        String[] mItems = itemString.split(GROUP_DIVIDER);
        for (String item : mItems) {
            if(!"".equalsIgnoreCase(item)) {
                String[] ite = item.split(CONTENT_DIVIDER);
                itemEntry = new ItemEntry();
                itemEntry.name = ite[0].replaceAll("name:", "");
                itemEntry.url = ite[1].replaceAll("url:", "");
                // Example: @@name:A##url:B##version:2 gives name A, url B and version 2;
                // replaceAll drops each prefix text wherever it appears.
                itemEntry.version = ite[2].replaceAll("version:", "");
                itemEntrys.add(itemEntry);
            }
        }
        return itemEntrys;
    }
}
