/*
 * Stand-in for the boommenu library (com.nightonke.boommenu), which no registry here serves:
 * how many buttons a BoomMenuButton holds.
 */
package com.nightonke.boommenu;

public enum PiecePlaceEnum {
    HAM_6(6);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
