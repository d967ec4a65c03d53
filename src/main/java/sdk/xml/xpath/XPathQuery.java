/*
 * Wraps the expression string unchanged, and toString returns it so messages print the raw
 * expression.
 */
package sdk.xml.xpath;

/** An XPath expression, kept for error messages. */
public class XPathQuery {
  public final String expression;

  public XPathQuery(String expression) {
    this.expression = expression;
  }

  @Override public String toString() {
    return expression;
  }
}
