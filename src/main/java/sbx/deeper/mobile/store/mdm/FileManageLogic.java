/*
 * Keeps a list of file records as one delimited string under the "pushfiles" key in the app's
 * default shared preferences, and separately lists the files in a fixed directory. Each record has
 * the form "@@name:<name>##url:<url>##type:<type>". saveFileUris appends records, updateUriStatu
 * switches a record's type from 0 to 1, and loadFileUrls splits the string back into ItemEntry
 * objects. The three preference methods read Constant.appContext, so it must be set before they
 * are called.
 */
package sbx.deeper.mobile.store.mdm;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sbx.deeper.mobile.store.model.ItemEntry;
import sbx.deeper.mobile.store.utils.Constant;

public class FileManageLogic {
    private  static final String GROUP_DIVIDER = "@@";//多条消息记录的分割符
    private  static final String CONTENT_DIVIDER = "##";//消息记录的组成部分分割符
    public  static void saveFileUris(ItemEntry item){
        // A record is dropped only when both name and url are empty; one of them alone is enough
        // to store it.
        if("".equals(item.name)&&"".equals(item.url))
            return;
        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);// 缓存
        String messages = pre.getString("pushfiles", "");
        //重复需要处理
        if(!"".equals(item.url)&&messages.contains(item.url))
            return;
        // Example: name "a", url "u", type1 "0" appends "@@name:a##url:u##type:0", so the stored
        // string always begins with the group divider.
        messages += GROUP_DIVIDER + "name:" + item.name + CONTENT_DIVIDER + "url:" + item.url + CONTENT_DIVIDER +"type:"+ item.type1;
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("pushfiles", messages);
        // commit writes synchronously, so a following load sees the new record.
        editor.commit();
    }
   public static void updateUriStatu(String url){
        if("".equals(url))
            return;
       SharedPreferences pre = PreferenceManager
               .getDefaultSharedPreferences(Constant.appContext);// 缓存
       String messages = pre.getString("pushfiles", "");
       if(!messages.contains(url))
           return;
       String replacecontent="url:" + url + CONTENT_DIVIDER +"type:1";
       // Only the exact sequence "url:<url>##type:0" is rewritten; a record already at type 1 is
       // left as it is, though the string is still written back.
       messages=messages.replace("url:" + url + CONTENT_DIVIDER +"type:0", replacecontent);
       SharedPreferences.Editor editor = pre.edit();
       editor.putString("pushfiles", messages);
       editor.commit();
   }
    public static List<ItemEntry> loadFileUrls(){
        List<ItemEntry> items = new ArrayList<ItemEntry>();
        ItemEntry e = null;
        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(Constant.appContext);// 缓存
        String messages = pre.getString("pushfiles", "");
        if (messages != null && !"".equalsIgnoreCase(messages)) {
            // A leading "@@" makes the first piece empty, e.g. "@@name:a##url:u##type:0" splits
            // into "" and "name:a##url:u##type:0", hence the empty check below.
            String[] marks = messages.split(GROUP_DIVIDER);//获取到多条消息
            for(String mark : marks){
                if(!"".equalsIgnoreCase(mark)){
                    String[] ma = mark.split(CONTENT_DIVIDER);
                    e = new ItemEntry();
                    // Each piece is expected to hold three "##" parts in the order name, url,
                    // type; the prefixes are removed to recover the raw values.
                    e.name = ma[0].replaceAll("name:","");
                    e.url = ma[1].replaceAll("url:","");
                    e.type1 = ma[2].replaceAll("type:","");
                    items.add(e);
                }
               }
            return items;
        }else
            return items;
    }
    public static List<ItemEntry> loadLocalFile(){
        List<ItemEntry> items = new ArrayList<ItemEntry>();
        ItemEntry e = null;
        try{
        File f = new File(Constant.fileDir);

        // A path that is not a directory yields an empty list.
        if(f!=null&&!"".equalsIgnoreCase(f.getAbsolutePath()))
        {  if(f.isDirectory())
        {
            File[] files = f.listFiles();
            for (File fl : files) {
                e = new ItemEntry();
                e.name = fl.getName();
                e.url = fl.getAbsolutePath() ;
                items.add(e);
            }
            return items;
        }else
            return items;
        }else
            return items;
    }catch (Exception ex){
          ex.printStackTrace();
            return items;
            }
    }
}
