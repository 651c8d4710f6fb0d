package com.ai.photoart.fx.common.utils;

import com.ai.photoart.fx.StringDecoder;

public interface ConfigKeys {
    String keyAlpha = StringDecoder.decode("", "");
    String keyBravo = StringDecoder.decode("", "");
    String keyCharlie = StringDecoder.decode("", "");
    String keyDelta = StringDecoder.decode("", "");
    String keyEcho = StringDecoder.decode("", "");
    String keyFoxtrot = StringDecoder.decode("", "");
    String keyGolf = StringDecoder.decode("", "");
    String keyHotel = StringDecoder.decode("", "");
    String keyIndia = StringDecoder.decode("", "");
    String keyJuliet = StringDecoder.decode("", "");
    String keyKilo = StringDecoder.decode("", "");
    String keyLima = StringDecoder.decode("", "");
    String keyMike = StringDecoder.decode("", "");
    String keyNovember = StringDecoder.decode("", "");
    String keyOscar = StringDecoder.decode("", "");
    String keyPapa = StringDecoder.decode("", "");
    String keyQuebec = StringDecoder.decode("", "");
    String keyRomeo = StringDecoder.decode("", "");
    String keySierra = StringDecoder.decode("", "");
    String keyTango = StringDecoder.decode("", "");
    String keyUniform = StringDecoder.decode("", "");
    String keyVictor = StringDecoder.decode("", "");
    String keyWhiskey = StringDecoder.decode("", "");
    String keyXray = StringDecoder.decode("", "");


    interface ConversionKeys {
        String conversionKeyA = StringDecoder.decode("", "");
        String conversionKeyB = StringDecoder.decode("", "");
        String conversionKeyC = StringDecoder.decode("", "");
        String conversionKeyD = StringDecoder.decode("", "");
        String conversionKeyE = StringDecoder.decode("", "");
        String conversionKeyF = StringDecoder.decode("", "");
        String conversionKeyG = StringDecoder.decode("", "");
        String conversionKeyH = StringDecoder.decode("", "");
        String conversionKeyI = StringDecoder.decode("", "");
        String conversionKeyJ = StringDecoder.decode("", "");
        String conversionKeyK = StringDecoder.decode("", "");
        String conversionKeyL = StringDecoder.decode("", "");
        String conversionKeyM = StringDecoder.decode("", "");
        String conversionKeyN = StringDecoder.decode("", "");
    }


    interface InstallKeys {
        String installKeyA = StringDecoder.decode("", "");
        String installKeyB = StringDecoder.decode("", "");
        String installKeyC = StringDecoder.decode("", "");
        String installKeyD = StringDecoder.decode("", "");
        String installKeyE = StringDecoder.decode("", "");
        String installKeyF = StringDecoder.decode("", "");
        String installKeyG = StringDecoder.decode("", "");
        String installKeyH = StringDecoder.decode("", "");
        String installKeyI = StringDecoder.decode("", "");
        String installKeyJ = StringDecoder.decode("", "");
        String installKeyK = StringDecoder.decode("", "");
        String installKeyL = StringDecoder.decode("", "");
        String installKeyM = StringDecoder.decode("", "");
        String installKeyN = StringDecoder.decode("", "");
    }

}
