/*
 * Does all its work in the constructor. It walks the pull parser's events until END_DOCUMENT and
 * turns each start tag, text run and end tag into the handler's startElement, characters and
 * endElement calls. Attributes are copied into a map in document order. Any failure, including a
 * parse error, is rethrown unchecked with systemId in the message. The log argument is ignored.
 */
package sdk.xml;

import android.util.Xml;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/** Parses an XML stream with Android's XmlPullParser in its constructor and feeds the handler. */
public class XmlStreamParser {
  public XmlStreamParser(String systemId, InputStream stream, Object log, String encoding, XPathDocumentHandler handler) {
    try {
      XmlPullParser parser = Xml.newPullParser();
      // A null encoding lets the parser detect the encoding from the stream.
      parser.setInput(stream, encoding);
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          Map<String, String> attributes = new LinkedHashMap<>();
          for (int i = 0; i < parser.getAttributeCount(); i++) {
            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
          }
          handler.startElement(parser.getName(), attributes);
        } else if (event == XmlPullParser.TEXT) {
          handler.characters(parser.getText());
        } else if (event == XmlPullParser.END_TAG) {
          handler.endElement();
        }
      }
    } catch (Exception e) {
      // Elements that were already handed to the handler before the failure stay in its document.
      throw new RuntimeException("cannot parse " + systemId, e);
    }
  }
}
