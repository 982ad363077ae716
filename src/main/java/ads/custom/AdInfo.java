/*
 * Plain mutable holder for one custom ad's text, image and icon URLs, store link and id.
 */
package ads.custom;

public class AdInfo {
    public String imageUrl;
    public String iconUrl;
    public String packageName;
    public String title;
    public String body;
    public String link;
    public String adId;
    public String callToAction;

    public AdInfo() {

    }

    public AdInfo(int i) {

    }

}
