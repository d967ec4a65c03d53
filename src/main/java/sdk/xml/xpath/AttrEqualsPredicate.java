/*
 * A data-only predicate holding an attribute name and a string value, both final.
 */
package sdk.xml.xpath;

public class AttrEqualsPredicate extends XPathPredicate {
  public final String attribute;
  public final String value;

  public AttrEqualsPredicate(String attribute, String value) {
    this.attribute = attribute;
    this.value = value;
  }
}
