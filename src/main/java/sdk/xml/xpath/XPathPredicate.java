package sdk.xml.xpath;

/** One condition inside the brackets of an XPath step, as parsed by SdkUtils.parseExpression. */
public abstract class XPathPredicate {
}
