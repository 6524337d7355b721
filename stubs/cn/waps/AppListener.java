/* Stand-in for the WAPS SDK's listener base class: told when the offer wall closes. */
package cn.waps;

public abstract class AppListener {
    public void onOffersClose() {
    }
}
