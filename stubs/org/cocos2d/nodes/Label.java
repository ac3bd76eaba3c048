// Stand-in for the cocos2d-android engine (not the real library): a node that holds its text; nothing is drawn.
package org.cocos2d.nodes;

public class Label extends CocosNode {
    private String text;

    public static Label label(String text, String fontName, float fontSize) {
        Label label = new Label();
        label.text = text;
        return label;
    }

    public String getString() {
        return text;
    }
}
