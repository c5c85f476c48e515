package com.torteren.secondmoveliveproject.TXKit.helper;

/**
 * The JSON of a "hello" custom message: a greeting with a link.
 */
public class CustomHelloMessage {
    public String businessID = "text_link";
    public String text = "你好，很高兴认识你！";
    public String link = "";
    public int version = 4;

    @Override
    public String toString() {
        return "CustomHelloMessage{businessID=" + businessID + ", text=" + text + ", link=" + link
                + ", version=" + version + "}";
    }
}
