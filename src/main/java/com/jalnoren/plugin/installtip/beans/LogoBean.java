/*
 * Gson fills this from the logo-info JSON answer; data holds one entry per logo, each carrying an
 * image path.
 */
package com.jalnoren.plugin.installtip.beans;

import java.util.List;

// The logo-info answer: {"data":[{"logo":"<path>"}, ...]}
public class LogoBean {
    /**
     * Stays null when the answer has no data key, because Gson leaves missing fields unset.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
