// Stand-in for the Sparta XML library's XPath error (com.hp.hpl.sparta.xpath.XPathException):
// the served class hides the constructor that SdkUtils.parseExpression calls.
package com.hp.hpl.sparta.xpath;

import android.util.Log;

import sdk.xml.xpath.XPathQuery;
import sdk.xml.xpath.XPathTokenizer;

public class XPathException extends Exception {
  public XPathException(XPathQuery query, String where, XPathTokenizer tokens, String expected) {
    super(query + " " + where + " got \"" + tokens + "\" instead of expected " + expected);
    // Also logs the message at debug level, which the library's own XPathException does not do.
    Log.d("XPathException", getMessage());
  }
}
