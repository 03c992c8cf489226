/*
 * Holds the sender's mail address and password as shared static constants.
 */
package com.galsatra.vpmplayer.Network;

public class Config
{
    public static final String PASSWORD = "YOUR_PASSWORD";
    public static final String EMAIL = "sender@mail.example";
}
