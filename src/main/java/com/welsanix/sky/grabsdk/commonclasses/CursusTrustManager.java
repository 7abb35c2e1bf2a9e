/*
 * Accepts a TLS server only when its leaf certificate's RSA public key matches one of several
 * pinned certificates bundled as raw resources. checkServerTrusted first rejects a null or empty
 * chain or authType, then reads each PEM resource, parses it with parseCertificate and turns the
 * key's encoded bytes into a hex string. The leaf key is converted the same way and compared with
 * each pin in turn; encodedPin loads one last resource only if all others fail to match. Any
 * failure to load the pins, or no match, ends in a CertificateException carrying the expected and
 * received hex values.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.util.Base64;

import com.welsanix.sky.grabsdk.R;
import com.welsanix.sky.grabsdk.WebserviceHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.X509TrustManager;

final public class CursusTrustManager implements X509TrustManager {

    /**
     * Used only to open the raw certificate resources.
     */
    public Context _context;

    public CursusTrustManager(Context context) {
        _context = context;
    }

    @Override
    public void checkClientTrusted(
            java.security.cert.X509Certificate[] chain,
            String authType) {
    }

    @Override
    public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                   String authType) throws CertificateException {

        // A missing or empty chain has no leaf key to compare, so it is rejected before any
        // resource is read.
        if (chain == null) {
            throw new CertificateException("checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length <= 0) {
            throw new CertificateException("checkServerTrusted: X509Certificate is empty");
        }

        // The key type is checked below, where the leaf key is cast to RSAPublicKey like the
        // pinned keys.
        if (null == authType || authType.isEmpty()) {
            throw new CertificateException("checkServerTrusted: AuthType is null or empty");
        }

        int iLength;
        // Each pin stays empty if loading stops before it is reached.
        String framenetServerPublickey = "";
        String framenetServerPublickeyNew = "";
        String framenetServerPublickeyAU = "";
        String framenetServerPublickeyAU_servy = "";
        String framenetServerPublickeyEU = "";
        String framenetServerPublickeyStage = "";
        // the pinned keys must all be loaded before the server key is compared
        boolean pinsLoaded = false;
        // Any exception here, such as a missing resource, an unparsable certificate or a non-RSA
        // key failing the cast, leaves pinsLoaded false.
        try {
            InputStream raw = _context.getResources().openRawResource(
                    R.raw.grabmobilewebtop);
            iLength = raw.available();
            byte[] bytesCert = new byte[iLength];
            raw.close();
            raw = _context.getResources().openRawResource(
                    R.raw.grabmobilewebtop2016);
            bytesCert = new byte[raw.available()];
            // available() is taken as the resource size and the bytes are read in one call.
            raw.read(bytesCert);
            String strCertContent = new String(bytesCert);

            RSAPublicKey frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                    strCertContent).getPublicKey();
            // BigInteger with sign 1 treats the encoded key bytes as a positive number, and
            // toString(16) gives lowercase hex without leading zeros, so bytes 00 0A become "a";
            // the leaf key goes through the same conversion, so the strings stay comparable.
            framenetServerPublickey = new BigInteger(1,
                    frameNetCertPublicKey.getEncoded()).toString(16);

            raw.close();
            raw = _context.getResources().openRawResource(
                    R.raw.grabmobilewebtop_new);
            bytesCert = new byte[raw.available()];
            raw.read(bytesCert);
            strCertContent = new String(bytesCert);
            frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                    strCertContent).getPublicKey();
            framenetServerPublickeyNew = new BigInteger(1,
                    frameNetCertPublicKey.getEncoded()).toString(16);


            raw.close();
            raw = _context.getResources().openRawResource(
                    R.raw.servy);
            bytesCert = new byte[raw.available()];
            raw.read(bytesCert);
            strCertContent = new String(bytesCert);
            frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                    strCertContent).getPublicKey();
            framenetServerPublickeyAU = new BigInteger(1,
                    frameNetCertPublicKey.getEncoded()).toString(16);


            raw.close();
            raw = _context.getResources().openRawResource(
                    R.raw.au_servy);
            bytesCert = new byte[raw.available()];
            raw.read(bytesCert);
            strCertContent = new String(bytesCert);
            frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                    strCertContent).getPublicKey();
            framenetServerPublickeyAU_servy = new BigInteger(1,
                    frameNetCertPublicKey.getEncoded()).toString(16);


            raw.close();
            raw = _context.getResources().openRawResource(
                    R.raw.grabmobilewebtopeu1);
            bytesCert = new byte[raw.available()];
            raw.read(bytesCert);
            strCertContent = new String(bytesCert);
            frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                    strCertContent).getPublicKey();
            framenetServerPublickeyEU = new BigInteger(1,
                    frameNetCertPublicKey.getEncoded()).toString(16);


            raw.close();
            raw = _context.getResources().openRawResource(
                    R.raw.grabmobilestagev2);
            bytesCert = new byte[raw.available()];
            raw.read(bytesCert);
            strCertContent = new String(bytesCert);
            frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                    strCertContent).getPublicKey();
            framenetServerPublickeyStage = new BigInteger(1,
                    frameNetCertPublicKey.getEncoded()).toString(16);
            raw.close();
            pinsLoaded = true;
        } catch (Exception ex) {

        }

        String receivedPublicKey = "";
        boolean legit_host = false;
        if (pinsLoaded) {
            try {
                // Only chain[0], the leaf, is pinned; a non-RSA key throws ClassCastException,
                // which is caught and leaves legit_host false.
                Key pubKey = (RSAPublicKey) chain[0].getPublicKey();
                receivedPublicKey = new BigInteger( 1, pubKey.getEncoded()).toString( 16 );
                // Each later check runs only while no match has been found, so the first matching
                // pin ends the chain of comparisons.
                legit_host = framenetServerPublickey.equalsIgnoreCase( receivedPublicKey );

                if (!legit_host) {
                    legit_host = framenetServerPublickeyNew.equalsIgnoreCase( receivedPublicKey );
                }

                if (!legit_host) {
                    legit_host = framenetServerPublickeyAU.equalsIgnoreCase( receivedPublicKey );
                }

                if (!legit_host) {
                    legit_host = framenetServerPublickeyAU_servy.equalsIgnoreCase( receivedPublicKey );
                }

                if (!legit_host) {
                    legit_host = framenetServerPublickeyEU.equalsIgnoreCase( receivedPublicKey );
                }

                if (!legit_host) {
                    legit_host = framenetServerPublickeyStage.equalsIgnoreCase( receivedPublicKey );
                }

                if (!legit_host) {
                    // This resource is read only when no earlier pin matched, through the same
                    // conversion as the inline pins.
                    legit_host = encodedPin(R.raw.grabmobilemirror).equalsIgnoreCase(receivedPublicKey);
                }

            } catch( Exception ignore ) {

            }
        }

        // Rejects both when no pin matched and when the pins never loaded, in which case the
        // received key is still empty.
        if (!legit_host) {
            WebserviceHandler.getBaseURL();
            throw new CertificateException( "checkServerTrusted: watch out. Expected " +
                    "public key (hash): PROD-" + framenetServerPublickey + " | STAGE-" + framenetServerPublickeyStage +
                    ", got public key: " + receivedPublicKey );
        }

    }

    @Override
    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    /**
     * Reads one PEM resource and returns its public key as the same hex string used for the inline
     * pins; any failure propagates to the caller.
     */
    private String encodedPin(int rawResId) throws Exception {
        InputStream raw = _context.getResources().openRawResource(
                rawResId);
        byte[] bytesCert = new byte[raw.available()];

        raw.read(bytesCert);
        String strCertContent = new String(bytesCert);

        RSAPublicKey frameNetCertPublicKey = (RSAPublicKey) parseCertificate(
                strCertContent).getPublicKey();
        String certificatePin = new BigInteger(1,
                frameNetCertPublicKey.getEncoded()).toString(16);

        raw.close();

        return certificatePin;
    }

    private X509Certificate parseCertificate(String strCert)
            throws CertificateException {

        final String BEGIN_KEY = "-----BEGIN CERTIFICATE-----";
        final String END_KEY = "-----END CERTIFICATE-----";

        // Strips the PEM markers so only the Base64 body remains; the markers hold no regex
        // metacharacters, so replaceAll matches them literally.
        String key = strCert.replaceAll(BEGIN_KEY, "");

        key = key.replaceAll(END_KEY, "");

        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        // The standard X.509 factory parses the decoded DER bytes into a certificate.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate cert = (X509Certificate) cf
                .generateCertificate(new ByteArrayInputStream(encoded));

        return cert;
    }

}
