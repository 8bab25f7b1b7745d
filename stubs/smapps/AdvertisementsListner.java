/*
 * Stand-in for the SMApps ad SDK, which can't be had: it shows no ads.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int action);

    void doRepaint();
}
