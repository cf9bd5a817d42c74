// Stand-in for Facebook Audience Network, which is not rebuilt here: what its callbacks name.
package com.facebook.ads;

public interface Ad {
}
