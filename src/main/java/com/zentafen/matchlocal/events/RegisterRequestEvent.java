/*
 * Holds registration input for a request sent without authentication; the choice of constructor
 * selects the postal-code form or the country/state/city form, and the gender booleans are turned
 * into ints only when read.
 */
package com.zentafen.matchlocal.events;

/**
 * A new account: either with a postal code (site 1) or with country, state and city codes.
 * Gender and seeking go out as 1 for male and 2 for female.
 */
public class RegisterRequestEvent extends RequestEvent<RegisterResponseEvent> {
    private int country;
    private int stateCode;
    private int cityCode;
    private String postalCode;
    /**
     * These account fields are final and are set by the postal-code constructor, which the
     * code-based constructor reaches through this(...), so both forms fill them.
     */
    private final String email;
    private final String handle;
    private final String password;
    private final String birthday;
    private final boolean male;
    private final boolean seekingMale;
    private String facebookToken;

    public RegisterRequestEvent(int country, int stateCode, int cityCode, String email, String handle, String password,
                                String birthday, boolean male, boolean seekingMale) {
        // Passes null as the postal code and sets the location codes afterwards; the postal-code
        // constructor leaves country, state and city at 0.
        this(null, email, handle, password, birthday, male, seekingMale);
        this.country = country;
        this.stateCode = stateCode;
        this.cityCode = cityCode;
    }

    public RegisterRequestEvent(String postalCode, String email, String handle, String password, String birthday,
                                boolean male, boolean seekingMale) {
        this.postalCode = postalCode;
        this.email = email;
        this.handle = handle;
        this.password = password;
        this.birthday = birthday;
        this.male = male;
        this.seekingMale = seekingMale;
    }

    public int getCountry() {
        return country;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getEmail() {
        return email;
    }

    public String getHandle() {
        return handle;
    }

    public String getPassword() {
        return password;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Example: male false gives 2 here, and seekingMale true makes getSeeking return 1.
     */
    public int getGender() {
        return male ? 1 : 2;
    }

    public int getSeeking() {
        return seekingMale ? 1 : 2;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    @Override
    public boolean needsAuth() {
        return false;
    }
}
