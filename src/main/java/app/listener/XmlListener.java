/*
 * Callback that is given each XML node's type, tag and value.
 */
package app.listener;

import app.xml.XmlNodeType;

public interface XmlListener {
    void handle(XmlNodeType nodeType, String tag, Object value);
}
