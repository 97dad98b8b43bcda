package pl.lanrenex.net;

import java.util.List;

import org.w3c.dom.Element;

import pl.lanrenex.ELot;
import pl.lanrenex.domain.Travel;
import pl.lanrenex.xml.parsers.TravelParser;

/**
 * Downloads flight search XML from the given address through ContentProvider's helpers and maps
 * its root to Travel objects with one static parser.
 */
public class TravelsProvider extends ContentProvider {

    private static TravelParser travelParser = new TravelParser();

    public static List<Travel> getTravels(String url) {
        Element travelsRoot = getXMLRoot(ELot.getAppCtx(), url);
        return travelParser.unmarshallAll(travelsRoot);
    }
}
