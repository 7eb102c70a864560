// Stand-in for the eneter messaging library, which no registry serves: written for this project.
package eneter.messaging.dataprocessing.serializing;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/** A String serialized as the text of one XML element, <String>text</String>. */
public class XmlStringSerializer implements ISerializer {

    public String serialize(String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><String>" + escaped + "</String>";
    }

    public Object deserialize(Object serializedData, Class<?> type) throws Exception {
        // Only String is accepted here; eneter's XmlStringSerializer handles other types too.
        if (type != String.class) {
            throw new IllegalArgumentException("only String is serialized, not " + type);
        }
        InputSource source = new InputSource(new StringReader((String) serializedData));
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source)
                .getDocumentElement().getTextContent();
    }
}
