package com.pelmelia.adstest;

/**
 * Address of the ad server.
 */
public class URL {
	/** Ad requests (APP, type, PUB_ID, height, width) are posted here as a form. */
	public static final String ADS = "https://ads.adstest.example/index.php";
}
