/*
 * Checked throwable that carries the source element an annotation problem belongs to, so the
 * catcher can report the error against that element.
 */
package ohos.data.orm.processor;

import java.util.Locale;

import javax.lang.model.element.Element;

public class ProcessingException extends Throwable{

    private static final long serialVersionUID = 5004214552327456357L;

    private Element element;

    public ProcessingException(Element element, String msg, Object... args) {
        // Locale.ROOT keeps the formatted message independent of the build machine's default
        // locale.
        super(String.format(Locale.ROOT,msg,args));
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
