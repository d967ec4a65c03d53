/*
 * A stateless predicate; its private constructor keeps INSTANCE as the only object.
 */
package sdk.xml.xpath;

public class TextExistsPredicate extends XPathPredicate {
  public static final TextExistsPredicate INSTANCE = new TextExistsPredicate();

  private TextExistsPredicate() {
  }
}
