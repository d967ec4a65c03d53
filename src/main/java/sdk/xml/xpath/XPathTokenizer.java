/*
 * Wraps java.io.StreamTokenizer with settings suited to XPath names and paths. Each nextToken call
 * copies the tokenizer's type, number and string into the public fields, so callers read the
 * current token from those fields instead of from the tokenizer.
 */
package sdk.xml.xpath;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Splits an XPath expression into tokens. type is StreamTokenizer's: TT_EOF at the end, TT_NUMBER
 * for a whole number (in number), TT_WORD for a word (in text), the quote character for quoted
 * text (in text), else the character itself. The first token is read on construction.
 */
public class XPathTokenizer {
  public int type;
  public int number;
  public String text;
  private final StreamTokenizer tokens;

  public XPathTokenizer(Reader reader) {
    tokens = new StreamTokenizer(reader);
    // StreamTokenizer treats '/' as a comment start by default; making it ordinary returns each
    // '/' as its own token, so a path splits into steps.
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
      // A read failure is rethrown unchecked, so callers need no throws clause.
      throw new RuntimeException(e);
    }
    // nval is a double and the cast truncates, so 2.5 reads as 2.
    number = (int) tokens.nval;
    text = tokens.sval;
    return type;
  }

  /** The current token as it reads in a message. */
  @Override public String toString() {
    switch (type) {
      case StreamTokenizer.TT_EOF: return "<end of expression>";
      case StreamTokenizer.TT_NUMBER: return Integer.toString(number);
      case StreamTokenizer.TT_WORD: return text;
      // Quoted text is shown inside its own quote character again, for example 'a b'.
      case '"': case '\'': return (char) type + text + (char) type;
      default: return String.valueOf((char) type);
    }
  }
}
