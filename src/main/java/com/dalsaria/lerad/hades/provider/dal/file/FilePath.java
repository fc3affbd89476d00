/*
 * Holds the app's relative directory path in a non-instantiable constant holder.
 */
package com.dalsaria.lerad.hades.provider.dal.file;

public final class FilePath {

    public static final class App {

        private App() {
        }

        public static final String APP = "dalsaria/easego";
    }
}
