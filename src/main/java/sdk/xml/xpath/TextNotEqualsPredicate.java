/*
 * A data-only predicate holding one final string value.
 */
package sdk.xml.xpath;

public class TextNotEqualsPredicate extends XPathPredicate {
  public final String value;

  public TextNotEqualsPredicate(String value) {
    this.value = value;
  }
}
