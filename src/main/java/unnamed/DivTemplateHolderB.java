/*
 * Wraps a GeneratedMessage2 by passing it to the GeneratedBuilder constructor, adding nothing
 * else.
 */
package unnamed;

public final class DivTemplateHolderB extends GeneratedBuilder {
    public DivTemplateHolderB(GeneratedMessage2 div) {
        super(div);
    }
}
