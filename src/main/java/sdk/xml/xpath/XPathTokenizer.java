package sdk.xml.xpath;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Splits an XPath expression into tokens. type is -1 at the end, -2 for a whole number (in
 * number), -3 for a word (in text), the quote character for quoted text (in text), else the
 * character itself. The first token is read on construction.
 */
public class XPathTokenizer {
  public int type;
  public int number;
  public String text;
  private final StreamTokenizer tokens;

  public XPathTokenizer(Reader reader) {
    tokens = new StreamTokenizer(reader);
    tokens.ordinaryChar('/');
    // XML names may hold '-', '.', ':' and '_'.
    tokens.wordChars('-', '.');
    tokens.wordChars(':', ':');
    tokens.wordChars('_', '_');
    nextToken();
  }

  public int nextToken() {
    try {
      type = tokens.nextToken();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    number = (int) tokens.nval;
    text = tokens.sval;
    return type;
  }

  /** The current token as it reads in a message. */
  @Override public String toString() {
    switch (type) {
      case -1: return "<end of expression>";
      case -2: return Integer.toString(number);
      case -3: return text;
      case '"': case '\'': return (char) type + text + (char) type;
      default: return String.valueOf((char) type);
    }
  }
}
