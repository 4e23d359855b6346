// Stand-in for com.facebook.ads.Ad (Audience Network SDK, outside code): what every ad can do.
package com.facebook.ads;

public interface Ad {

    void destroy();
}
