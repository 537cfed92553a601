/*
 * Holds integer code groups and URL strings as interface constants, so each value is a constant
 * expression that can be read without an instance.
 */
package app.api;

public interface AppConstants {
    interface StateCodes{
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
        int TYPE_THREE = 3;
        int TYPE_FOUR = 4;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_EIGHT = 8;
        int TYPE_NINE = 9;
    }

    interface TypeCodes{
        int CODE_ONE = 1;
        int CODE_FIFTEEN = 15;
        int CODE_FIFTY_FOUR = 54;
        int CODE_THREE = 3;
        int CODE_SIXTY_SEVEN = 67;
        int CODE_FIFTY_NINE = 59;
        int CODE_SIXTY_TWO = 62;
        int CODE_THIRTY_EIGHT = 38;
    }

    /**
     * Each URL below is BASE_URL plus an endpoint name, so changing BASE_URL moves all six
     * together.
     */
    interface IosDataUrls{
        String BASE_URL = "http://" + "api2.gamebox.example/api/ios_data/";
        String TAG_LIST_URL = BASE_URL + "getTagList";
        String BOX_NEWS_LIST_URL = BASE_URL + "getBoxNewsList";
        String BOX_NEWS_INFO_URL = BASE_URL + "getBoxNewsInfo";
        String BOX_NEWS_COMMENT_URL = BASE_URL + "getBoxNewsComment";
        String BOX_QUAN_ZI_URL = BASE_URL + "getBoxQuanZi";
        String BOX_QUAN_ZI_COMMENT_URL = BASE_URL + "getBoxQuanZiComment";
    }
    interface GamerskyUrls{
        String BASE_URL = "http://appapi2.gamersky.com/";
        String ALL_CHANNEL_LIST_URL = BASE_URL + "v2/AllChannelList";
        String TWO_ARTICLE_URL = BASE_URL + "v2/TwoArticle";
        /**
         * Unlike the two URLs above, this one and A_LIST_URL are full addresses that do not start
         * from BASE_URL, so a BASE_URL change leaves them as they are.
         */
        String ALBUM_API_URL = "http://box.dwstatic.com/apiAlbum.php";

        String A_LIST_URL = "http://api2.gamehub.example/api/ios_data/aList";
    }
}
