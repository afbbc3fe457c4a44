/*
 * Gathers the four lists the dashboard carousel needs: the carousel items, plus the alerts, notes
 * and deals they point at by id. Each list has its own setter, so any of them stays null until
 * that setter runs.
 */
package sdk.fannex.entity;

import java.util.List;

/**
 * The dashboard's carousel data, filled one list at a time by AppCacheManager.loadCarouselInfo.
 */
public class CarouselWrapper {
    /**
     * Carousel items; each item's id and type pick an entry from one of the three lists below.
     */
    private List<Carousel> carouselList;
    private List<Alert> alertList;
    private List<Note> noteList;
    private List<Deal> dealList;

    public List<Carousel> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<Carousel> carouselList) {
        this.carouselList = carouselList;
    }

    public List<Alert> getAlertList() {
        return alertList;
    }

    public void setAlertList(List<Alert> alertList) {
        this.alertList = alertList;
    }

    public List<Note> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<Note> noteList) {
        this.noteList = noteList;
    }

    public List<Deal> getDealList() {
        return dealList;
    }

    public void setDealList(List<Deal> dealList) {
        this.dealList = dealList;
    }
}
