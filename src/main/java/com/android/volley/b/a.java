package com.android.volley.b;

import com.android.volley.f.UrlConnectionStack;
import com.android.volley.impl.BasicNetwork;
import com.android.volley.v;

/**
 * One request queue over the network, and the sender that uses it.
 */
public class a {
    private final m sender = new m(new v(new BasicNetwork(new UrlConnectionStack())));

    public m a() {
        return sender;
    }
}
