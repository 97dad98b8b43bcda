/*
 * Downloads the XML at an airport query address through ContentProvider's shared helpers and maps
 * its root element to Airport objects with one static parser. Failures surface as
 * RuntimeException.
 */
package pl.lanrenex.net;

import java.util.List;

import org.w3c.dom.Element;

import pl.lanrenex.ELot;
import pl.lanrenex.domain.Airport;
import pl.lanrenex.xml.parsers.AirportParser;

public class AirportsProvider extends ContentProvider {

    private static AirportParser airportParser = new AirportParser();

    public static List<Airport> getAirports(String airportQueryUrl) {
        Element airportsRoot = getXMLRoot(ELot.getAppCtx(), airportQueryUrl);
        return airportParser.unmarshallAll(airportsRoot);
    }
}
