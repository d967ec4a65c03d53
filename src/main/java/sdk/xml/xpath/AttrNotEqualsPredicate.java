/*
 * A data-only predicate holding an attribute name and a string value, both final.
 */
package sdk.xml.xpath;

public class AttrNotEqualsPredicate extends XPathPredicate {
  public final String attribute;
  public final String value;

  public AttrNotEqualsPredicate(String attribute, String value) {
    this.attribute = attribute;
    this.value = value;
  }
}
