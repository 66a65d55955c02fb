/*
 * Maps an XML document onto annotated Java objects by reflection while streaming it with a pull
 * parser. parse runs the event loop and passes each event to processEvent along with an array
 * indexed by element depth. On a start tag, that depth's slot gets either an instance of the root
 * class whose XmlElement tagName matches, a field object taken from the parent's XmlField
 * annotations, or an ElementPlaceholder that keeps the tag name. Attribute and text values are
 * converted by convertValue and handed to XmlListener objects through onValue; an end tag clears
 * its slot. The result is the first non-placeholder object that appears in the array.
 */
package app.xml;

import android.util.Xml;

import com.ixridor.sdk.network.utils.Log;

import app.xml.annotation.XmlElement;
import app.xml.annotation.XmlField;

import app.xml.node.ElementPlaceholder;

import app.xml.type.XmlNodeType;

import app.xml.listener.XmlListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlObjectParser {

    /**
     * Tried for each start tag whose parent slot is empty or not XmlElement-annotated; it needs a
     * public no-argument constructor.
     */
    private final Class rootClass;

    public XmlObjectParser(Class cls) {
        this.rootClass = cls;
    }

    /**
     * Null in gives null out. The UTF-8 bytes are wrapped in memory, and an encoding failure also
     * yields null.
     */
    public static InputStream stringToStream(String str) {
        if (str == null) {
            return null;
        }
        try {
            return new ByteArrayInputStream(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Uses only the public no-argument constructor; each reflection failure is printed and turned
     * into null.
     */
    Object instantiate(Class cls) {
        try {
            return cls.getConstructor().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates an object only when the class carries XmlElement and its tagName equals the tag,
     * ignoring case: tagName "Dose" matches tag "dose". Otherwise, or on a reflection failure, the
     * result is null.
     */
    Object instantiateByTagName(Class cls, String tagName) {
        if (tagName == null || cls == null) {
            return null;
        }
        try {
            Annotation annotation = cls.getAnnotation(XmlElement.class);
            if (annotation == null || !((XmlElement) annotation).tagName().equalsIgnoreCase(tagName)) {
                return null;
            }
            return cls.getConstructor().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            return null;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans only the class's own declared fields. The first XmlField with the same node type and a
     * case-insensitive tag name match decides the result. For TAG it builds the field's classType
     * object; otherwise it converts the value. The field itself is never assigned: the caller
     * delivers the value through onValue. Null when no field matches.
     */
    Object resolveFieldValue(Class cls, XmlNodeType xmlNodeType, String tagName, String value) {
        if (xmlNodeType == null) {
            return null;
        }
        for (Field field : cls.getDeclaredFields()) {
            Annotation annotation = field.getAnnotation(XmlField.class);
            if (annotation != null) {
                XmlField xmlField = (XmlField) annotation;
                if (xmlField.tagType() == xmlNodeType && xmlField.tagName().equalsIgnoreCase(tagName)) {
                    if (xmlNodeType == XmlNodeType.TAG) {
                        return xmlField.classType().getAnnotation(XmlElement.class) != null ? instantiateByTagName(xmlField.classType(), tagName) : instantiate(xmlField.classType());
                    }
                    if (value == null) {
                        return null;
                    }
                    return convertValue(xmlField.classType(), value);
                }
            }
        }
        return null;
    }

    /**
     * Only the boxed String, Integer, Long, Float, Boolean and Short classes are handled; any
     * other class, including primitive int.class, gives null. Integer with "42" gives 42, while
     * "4x" is logged and gives null. parseBoolean never throws, so "yes" gives false.
     */
    Object convertValue(Class cls, String value) {
        if (value == null || cls == null) {
            return null;
        }
        try {
            if (cls == String.class) {
                return value;
            }
            if (cls == Integer.class) {
                return Integer.parseInt(value);
            }
            if (cls == Long.class) {
                return Long.parseLong(value);
            }
            if (cls == Float.class) {
                return Float.parseFloat(value);
            }
            if (cls == Boolean.class) {
                return Boolean.parseBoolean(value);
            }
            if (cls == Short.class) {
                return Short.parseShort(value);
            }
            return null;
        } catch (NumberFormatException e) {
            Log.debugError("Error parsing format of the variable " + value + ". Trying to parse into " + cls.getName() + ".");
            return null;
        }
    }

    Object[] processEvent(Class parserClass, Object[] results, XmlPullParser parser) throws XmlPullParserException {
        int eventType = parser.getEventType();
        // The parser reports the root element at depth 1, so slot 0 is never written and stays
        // null.
        int currentDepth = parser.getDepth();

        switch(eventType) {

            case XmlPullParser.START_TAG:
                // The parent sits one slot up. For the root element that slot is 0, which is null,
                // so the root always goes through the root-class path.
                Object parentObj = results[currentDepth - 1];
                boolean isPotentialField = parentObj != null && hasElementAnnotation(parentObj.getClass());
                String currentTagName = parser.getName().toLowerCase();

                // Fills the slot only when it is empty. END_TAG clears it, so each sibling starts
                // fresh.
                if (results[currentDepth] == null) {
                    if (!isPotentialField) {
                        results[currentDepth] = instantiateByTagName(parserClass, currentTagName);
                    } else {
                        results[currentDepth] = resolveFieldValue(
                                results[currentDepth - 1].getClass(),
                                XmlNodeType.TAG,
                                currentTagName,
                                null
                        );
                    }

                    if (results[currentDepth] == null) {
                        // The placeholder keeps the tag name so that following text can be matched
                        // to a TEXT field of the parent.
                        results[currentDepth] = new ElementPlaceholder(currentTagName);
                    }
                }

                Object current = results[currentDepth];
                // A child object is passed to its parent at its start tag, before its attributes
                // and children are read, so the parent gets an object that is filled in later.
                if (isPotentialField) {
                    Object parentObject = results[currentDepth - 1];
                    if (parentObject instanceof XmlListener) {
                        boolean isCurrentElementPlaceholder = current instanceof ElementPlaceholder;
                        if (!(isCurrentElementPlaceholder)) {
                            ((XmlListener) parentObject).onValue((XmlNodeType.TAG), currentTagName, current);
                        }
                    }
                }

                int attrCount = parser.getAttributeCount();
                // Each attribute is matched against the current object's fields. A null result
                // from no matching field is still passed to the listener.
                for (int index = 0; index < attrCount; index++) {
                    Class _class = results[currentDepth].getClass();
                    XmlNodeType nodeType = XmlNodeType.ATTRIBUTE;
                    String name = parser.getAttributeName(index);
                    String value = parser.getAttributeValue(index);

                    Object attributeValue = resolveFieldValue(_class, nodeType, name, value);
                    Object resultObject = results[currentDepth];

                    if (resultObject instanceof XmlListener) {
                        boolean isAttributeValuePlaceholder = attributeValue instanceof ElementPlaceholder;
                        if (!isAttributeValuePlaceholder)
                            ((XmlListener) resultObject).onValue(nodeType, parser.getAttributeName(index), attributeValue);
                    }
                }

                break;

            case XmlPullParser.TEXT:

                // Text inside a placeholder belongs to a simple child such as <name>x</name>. It
                // is trimmed and looked up as a TEXT field of the parent under the child's tag
                // name. A converted value replaces the placeholder; otherwise the placeholder
                // itself is what the parent receives.
                if (results[currentDepth] instanceof ElementPlaceholder) {
                    if (results[currentDepth] != null && results[currentDepth - 1] != null) {
                        String tagName = ((ElementPlaceholder) results[currentDepth]).getTagName();
                        String stringValue;
                        String value = parser.getText();

                        if (value == null) stringValue = value;
                        else stringValue = value.trim();

                        Class _parserClass = results[currentDepth - 1].getClass();
                        XmlNodeType nodeType = XmlNodeType.TEXT;
                        Object resultOfTypeMatch = resolveFieldValue(_parserClass, nodeType, tagName, stringValue);

                        if (resultOfTypeMatch != null)
                            results[currentDepth] = resultOfTypeMatch;
                        if (results[currentDepth - 1] instanceof XmlListener) {
                            ((XmlListener) results[currentDepth - 1]).onValue((nodeType), tagName, results[currentDepth]);
                        }
                    }

                }
                else if (hasElementAnnotation(results[currentDepth].getClass())) {
                    // Text directly inside an annotated element is converted with the element's
                    // own textType and delivered under the "__self-text" key as TEXT_SELF, only
                    // when the conversion succeeds.
                    XmlElement element = results[currentDepth].getClass().getAnnotation(XmlElement.class);
                    Class textType = element.textType();

                    String stringValue;
                    String value = parser.getText();

                    if (value == null) stringValue = value;
                    else stringValue = value.trim();

                    Object convertedObject = convertValue(textType, stringValue);

                    if (convertedObject != null) {
                        if (results[currentDepth] instanceof XmlListener) {
                            String str = "__self-text";
                            XmlNodeType type = XmlNodeType.TEXT_SELF;
                            ((XmlListener) results[currentDepth]).onValue((type), str, convertedObject);
                        }
                    }
                }

                break;

            case XmlPullParser.END_TAG:
                // Clears only this depth, so deeper slots were already cleared by their own end
                // tags.
                results[currentDepth] = null;
                break;

            default:
                break;
        }

        return results;
    }

    boolean hasElementAnnotation(Class cls) {
        return cls.getAnnotation(XmlElement.class) != null;
    }

    /**
     * Scans from the deepest slot down to 1 and returns the deepest real object, skipping
     * placeholders; slot 0 is never checked.
     */
    Object getCurrentObject(Object[] stack) {
        if (stack == null) {
            return null;
        }
        for (int index = stack.length - 1; index > 0; index--) {
            Object obj = stack[index];
            if (obj != null && !(obj instanceof ElementPlaceholder)) {
                return obj;
            }
        }
        return null;
    }

    public XmlListener parse(InputStream inputStream) throws IOException, XmlPullParserException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing is off, so tag names arrive with any prefix as written; a null
            // encoding lets the parser detect it.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
            parser.setInput(inputStream, null);
            int eventType = parser.getEventType();
            XmlListener xmlListener = null;
            // The array is indexed by depth, so documents must nest fewer than 100 levels.
            Object[] stack = new Object[100];
            // 1 is END_DOCUMENT and 0 is START_DOCUMENT in XmlPullParser. The END_DOCUMENT event
            // itself still passes once through processEvent, as a no-op, before the loop ends.
            while (eventType != 1) {
                eventType = parser.getEventType();
                if (eventType == 0) {
                    parser.next();
                } else {
                    processEvent(this.rootClass, stack, parser);
                    // Set once, from the first event that leaves a real object in the array. If
                    // the root tag does not match the root class, its placeholder is skipped and a
                    // deeper object may be taken. The cast throws if that object is not an
                    // XmlListener.
                    if (xmlListener == null) {
                        xmlListener = (XmlListener) getCurrentObject(stack);
                    }
                    parser.next();
                }
            }
            return xmlListener;
        } finally {
            // The stream is closed on every exit, including parse errors, so callers cannot reuse
            // it.
            inputStream.close();
        }
    }
}
