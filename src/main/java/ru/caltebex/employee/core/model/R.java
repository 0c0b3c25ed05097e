package ru.caltebex.employee.core.model;

public final class R {
    private R() {
    }
}
