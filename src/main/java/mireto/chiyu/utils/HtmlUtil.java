package mireto.chiyu.utils;

public class HtmlUtil {

    /**
     * Drops script and style blocks and every tag, leaving the text.
     */
    public static String delHTMLTag(String htmlStr) {
        // Script and style blocks are removed first, content included. (?is) lets them span lines
        // and match in any case.
        htmlStr = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        htmlStr = htmlStr.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        htmlStr = htmlStr.replaceAll("<[^>]+>", "");
        return htmlStr.trim();
    }
}
