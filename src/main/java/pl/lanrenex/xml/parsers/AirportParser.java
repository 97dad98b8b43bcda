/*
 * Turns airport records into Airport objects: unmarshallAll passes the base parser the root and
 * the tag name "Airports", and unmarshall builds one Airport from the record's code, airportName,
 * city and country values.
 */
package pl.lanrenex.xml.parsers;

import java.util.List;

import net.ixdato.android.xml.parser.AbstractParser;

import org.w3c.dom.Element;

import pl.lanrenex.domain.Airport;

public class AirportParser extends AbstractParser<Airport> {

    @Override
    public List<Airport> unmarshallAll(Element root) {
        return super.unmarshallAll(root, "Airports");
    }


    @Override
    protected Airport unmarshall() {
        return new Airport().
                withCode(getElementValue("code")).
                withName(getElementValue("airportName")).
                inCity(getElementValue("city")).
                inCountry(getElementValue("country"));
    }

}
