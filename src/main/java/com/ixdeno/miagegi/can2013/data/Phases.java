package com.ixdeno.miagegi.can2013.data;

/**
 * Les phases du tournoi, dans l'ordre
 */
public enum Phases {
	Poules, QuartFinale, DemiFinale, Classement, Finale
}
