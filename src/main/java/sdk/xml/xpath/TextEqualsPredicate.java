/*
 * A data-only predicate holding one final string value.
 */
package sdk.xml.xpath;

public class TextEqualsPredicate extends XPathPredicate {
  public final String value;

  public TextEqualsPredicate(String value) {
    this.value = value;
  }
}
