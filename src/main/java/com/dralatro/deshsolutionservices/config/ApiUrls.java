package com.dralatro.deshsolutionservices.config;

/** Addresses of the remote API that the screens share. */
public class ApiUrls {

    // the movie host's city list: [{"City","ProviderId"}]
    public static final String CITY_LIST_URL = "https://www.movieportal.example/System/API/Movies/GetCity.aspx";
}
