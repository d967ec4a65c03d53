/*
 * A data-only predicate holding one final attribute name.
 */
package sdk.xml.xpath;

public class AttrExistsPredicate extends XPathPredicate {
  public final String attribute;

  public AttrExistsPredicate(String attribute) {
    this.attribute = attribute;
  }
}
