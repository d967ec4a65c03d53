/*
 * A data-only predicate holding one final int position.
 */
package sdk.xml.xpath;

public class PositionPredicate extends XPathPredicate {
  public final int position;

  public PositionPredicate(int position) {
    this.position = position;
  }
}
