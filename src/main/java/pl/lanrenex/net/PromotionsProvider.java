package pl.lanrenex.net;

import java.util.List;

import org.w3c.dom.Element;

import pl.lanrenex.ELot;
import pl.lanrenex.domain.Promotion;
import pl.lanrenex.xml.parsers.PromotionParser;

/**
 * Downloads promotions XML from the given address with the shared ContentProvider helpers and maps
 * its root element to Promotion objects with one static parser, throwing RuntimeException on
 * failure.
 */
public class PromotionsProvider extends ContentProvider {

    private static PromotionParser promotionParser = new PromotionParser();

    public static List<Promotion> getPromotions(String url) {
        Element promotionsRoot = getXMLRoot(ELot.getAppCtx(), url);
        return promotionParser.unmarshallAll(promotionsRoot);
    }
}
