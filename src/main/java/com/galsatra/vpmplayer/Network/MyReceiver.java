/*
 * Broadcast receiver whose onReceive is empty, so every broadcast delivered to it is ignored.
 */
package com.galsatra.vpmplayer.Network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver  extends BroadcastReceiver
{
    @Override
    public void onReceive ( Context context, Intent intent )
    {
    }
}
