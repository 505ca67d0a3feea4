/*
 * Stand-in for the app's server, which can't be had here: the small reference tables it serves
 * (countries, states, cities with zip codes and coordinates for distances; schools for the
 * school search), and the distance between two points. The Play services stand-in's geocoder
 * (stubs/playservices) answers from the same cities.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Holds fixed, immutable tables of cities and schools, and answers lookups over the cities.
 * Lookups by city code or by exact trimmed zip code scan the list in order and give the first
 * match, or null. The search lowercases the query and keeps cities whose name, state, label or zip
 * code starts with it, or every city when the query is empty. Sorting by distance works on a copy
 * of the city list and uses the haversine formula, scaled to miles.
 */
public final class Geo {

    public static final class City {
        final int countryCode;
        final String countryName;
        final String iso2;
        final int stateCode;
        public final String stateName;
        final String stateAbbr;
        final int cityCode;
        public final String cityName;
        final double latitude;
        final double longitude;
        public final List<String> zipCodes;

        City(int countryCode, String countryName, String iso2, int stateCode, String stateName, String stateAbbr,
                int cityCode, String cityName, double latitude, double longitude, String... zipCodes) {
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.iso2 = iso2;
            this.stateCode = stateCode;
            this.stateName = stateName;
            this.stateAbbr = stateAbbr;
            this.cityCode = cityCode;
            this.cityName = cityName;
            this.latitude = latitude;
            this.longitude = longitude;
            this.zipCodes = List.of(zipCodes);
        }

        String label() {
            return cityName + ", " + (stateAbbr.isEmpty() ? stateName : stateAbbr);
        }
    }

    static final List<City> CITIES = List.of(
            new City(1, "United States", "US", 44, "Texas", "TX", 100, "Dallas", 32.78, -96.80, "75201", "75202"),
            new City(1, "United States", "US", 44, "Texas", "TX", 101, "Fort Worth", 32.75, -97.33, "76102"),
            new City(1, "United States", "US", 44, "Texas", "TX", 102, "Austin", 30.27, -97.74, "78701"),
            new City(1, "United States", "US", 5, "California", "CA", 110, "Los Angeles", 34.05, -118.24, "90001", "90012"),
            new City(1, "United States", "US", 5, "California", "CA", 111, "San Francisco", 37.77, -122.42, "94102"),
            new City(1, "United States", "US", 33, "New York", "NY", 120, "New York", 40.71, -74.01, "10001", "10002"),
            new City(31, "Brazil", "BR", 25, "Sao Paulo", "SP", 200, "Sao Paulo", -23.55, -46.63, "01000-000"),
            new City(31, "Brazil", "BR", 25, "Sao Paulo", "SP", 201, "Campinas", -22.91, -47.06, "13010-000"),
            new City(31, "Brazil", "BR", 19, "Rio de Janeiro", "RJ", 210, "Rio de Janeiro", -22.91, -43.17, "20000-000"),
            new City(3, "Mexico", "MX", 9, "Ciudad de Mexico", "CDMX", 300, "Ciudad de Mexico", 19.43, -99.13, "06000"),
            new City(3, "Mexico", "MX", 14, "Jalisco", "JAL", 310, "Guadalajara", 20.67, -103.35, "44100"),
            new City(4, "Argentina", "AR", 1, "Buenos Aires", "BA", 400, "Buenos Aires", -34.60, -58.38, "C1000"),
            new City(5, "Colombia", "CO", 11, "Bogota", "", 500, "Bogota", 4.71, -74.07, "110111"));

    static final class School {
        final int id;
        final String name;
        final String city;
        final String state;
        final int type; // 1 high school, 2 college

        School(int id, String name, String city, String state, int type) {
            this.id = id;
            this.name = name;
            this.city = city;
            this.state = state;
            this.type = type;
        }
    }

    static final List<School> SCHOOLS = List.of(
            new School(1, "Dallas Central High School", "Dallas", "TX", 1),
            new School(2, "Austin State University", "Austin", "TX", 2),
            new School(3, "Pacific Coast College", "Los Angeles", "CA", 2),
            new School(4, "Bay Area Institute of Technology", "San Francisco", "CA", 2),
            new School(5, "Hudson City College", "New York", "NY", 2),
            new School(6, "Universidade Paulista Central", "Sao Paulo", "SP", 2),
            new School(7, "Colegio Nacional de Buenos Aires", "Buenos Aires", "BA", 1),
            new School(8, "Universidad del Valle de Mexico Centro", "Ciudad de Mexico", "CDMX", 2));

    private Geo() {
    }

    static City byCityCode(int cityCode) {
        for (City c : CITIES) {
            if (c.cityCode == cityCode) {
                return c;
            }
        }
        return null;
    }

    static City byPostal(String postal) {
        if (postal == null) {
            return null;
        }
        String p = postal.trim();
        for (City c : CITIES) {
            if (c.zipCodes.contains(p)) {
                return c;
            }
        }
        return null;
    }

    /** Cities whose name, state or a zip code starts with the query; all when it is empty. */
    static List<City> search(String q) {
        String query = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<City> hits = new ArrayList<>();
        for (City c : CITIES) {
            boolean zip = c.zipCodes.stream().anyMatch(z -> z.startsWith(query));
            if (query.isEmpty() || zip || c.cityName.toLowerCase(Locale.ROOT).startsWith(query)
                    || c.stateName.toLowerCase(Locale.ROOT).startsWith(query)
                    || c.label().toLowerCase(Locale.ROOT).startsWith(query)) {
                hits.add(c);
            }
        }
        return hits;
    }

    /** The cities, nearest to the point first. */
    public static List<City> nearest(double latitude, double longitude) {
        List<City> cities = new ArrayList<>(CITIES);
        cities.sort(Comparator.comparingDouble(c -> miles(latitude, longitude, c.latitude, c.longitude)));
        return cities;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
