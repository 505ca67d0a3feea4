/*
 * Holds lookup tables of hosts, environment labels and URLs, keyed by an environment index from 0
 * to 6. The tables are public static SparseArrays, so they are shared by every caller and outlive
 * any single instance. getInstance fills them on first use, and the getters read them by index.
 * setCustomHost stores a host for index 6 and drops the instance, so the next getInstance call
 * refills the tables with the new value.
 */
package com.zentafen.android.networklib;

import android.util.SparseArray;

public class ServerConfig {

  /**
   * Keyed by environment index; reading an index with no entry returns null.
   */
  public static SparseArray<String> hosts = new SparseArray<>();
  public static SparseArray<String> environmentNames = new SparseArray<>();
  public static SparseArray<String> loginUrls = new SparseArray<>();
  public static SparseArray<String> secureHosts = new SparseArray<>();
  public static SparseArray<String> baseUrls = new SparseArray<>();

  /**
   * Reset to null by setCustomHost, which forces a refill on the next getInstance call.
   */
  static ServerConfig instance = null;

  /**
   * Stays null until setCustomHost is called; until then, index 6 of hosts and secureHosts holds
   * null.
   */
  private static String customHost = null;

  private ServerConfig() {
    // Private constructor.
  }

  public static ServerConfig getInstance() {

    if (instance == null) {
      instance = new ServerConfig();
      instance.populateTables();
    }

    return instance;
  }

  /**
   * Takes effect only on the next getInstance call, because the refill happens there.
   */
  public static void setCustomHost(String ip) {
    customHost = ip;
    instance = null;
  }

  /**
   * On a refill, the appends hit keys that already exist; SparseArray.append then falls back to a
   * put, so old values are replaced rather than duplicated.
   */
  private void populateTables() {
    // Service Host
    hosts.append(0, "g3.app.example");
    hosts.append(1, "g3.qa1.app.example");
    hosts.append(2, "g3.qa2.app.example");
    hosts.append(3, "g3.qa3.app.example");
    hosts.append(4, "g3.dev.corp.example");
    hosts.append(5, "g3.p1.app.example");
    hosts.append(6, customHost);

    environmentNames.append(0, "Production");
    environmentNames.append(1, "QA1");
    environmentNames.append(2, "QA2");
    environmentNames.append(3, "QA3");
    environmentNames.append(4, "g3.dev.corp.example");
    environmentNames.append(5, "Staging");
    environmentNames.append(6, "Custom IP or host");

    // Only indexes 0 to 3 have login and base URLs; getLoginUrl maps every other index onto 0.
    loginUrls.append(0, "https://www.app.example/login/forgotemail_mobileapp");
    loginUrls.append(1, "https://www.qa1.app.example/login/forgotemail_mobileapp");
    loginUrls.append(2, "https://www.qa2.app.example/login/forgotemail_mobileapp");
    loginUrls.append(3, "https://www.qa3.app.example/login/forgotemail_mobileapp");

    baseUrls.append(0, "https://www.app.example");
    baseUrls.append(1, "https://www.qa1.app.example");
    baseUrls.append(2, "https://www.qa2.app.example");
    baseUrls.append(3, "https://www.qa3.app.example");

    // Secure Host
    secureHosts.append(0, "secure8.partner.example");
    secureHosts.append(1, "10.223.8.182");
    secureHosts.append(2, "10.223.8.183");
    secureHosts.append(3, "10.223.8.184");
    secureHosts.append(4, "10.223.64.55");
    secureHosts.append(5, "secure8.partner.example");
    secureHosts.append(6, customHost);

  }

  public String getHost(int environment) {
    return hosts.get(environment);
  }

  public String getSecureHost(int environment) {
    return secureHosts.get(environment);
  }

  public String getLoginUrl(int environment) {
    // Example: environment 5 or 6 becomes 0, so those environments get the index 0 login URL.
    environment = (environment == 1 || environment == 2 || environment == 3) ? environment : 0;
    return loginUrls.get(environment);
  }

  /**
   * Returns a fixed host for each index from 0 to 5; any other index, such as 6, falls through to
   * the last return.
   */
  public String getNbeHost(int environment) {

    if (environment == 0) {
      return "nbe.app.example";
    }
    if (environment == 4) {
      return "nbe.dev.app.example";
    }
    if (environment == 1) {
      return "nbe.qa1.app.example";
    }
    if (environment == 2) {
      return "nbe.qa2.app.example";
    }
    if (environment == 3) {
      return "nbe.qa3.app.example";
    }
    if (environment == 5) {
      return "nbe.p1.app.example";
    }
    return "host01.corp.example";
  }

    /**
     * The argument is not read, so every environment gets the same host.
     */
    public String getSuggestHost(int environment) {
    return "suggest.services.app.example";
  }

}
