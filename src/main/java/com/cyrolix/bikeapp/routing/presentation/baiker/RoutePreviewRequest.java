/*
 * Bundles what a preview render needs: the routes to draw, one route to highlight, the output size
 * in pixels, a pixel ratio and two colour ints. Because equals and hashCode compare every field,
 * two requests with the same routes, highlight, size, ratio and colours count as the same value,
 * for example as a lookup key.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

import com.cyrolix.bikeapp.baiker.BaikerChatRoute;

import java.util.List;

public final class RoutePreviewRequest {
    public final int alternativeRouteColor;
    public final float pixelRatio;
    public final int primaryRouteColor;
    public final int widthPixels;
    public final List<BaikerChatRoute> routes;
    public final BaikerChatRoute highlightedRoute;
    public final int heightPixels;

    public RoutePreviewRequest(List<BaikerChatRoute> routes, BaikerChatRoute highlightedRoute, int widthPixels, int heightPixels, float pixelRatio, int primaryRouteColor, int alternativeRouteColor) {
        this.routes = routes;
        this.highlightedRoute = highlightedRoute;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.pixelRatio = pixelRatio;
        this.primaryRouteColor = primaryRouteColor;
        this.alternativeRouteColor = alternativeRouteColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePreviewRequest)) {
            return false;
        }
        RoutePreviewRequest routePreviewRequest = (RoutePreviewRequest) obj;
        // Routes and highlightedRoute are compared with their own equals, so those types decide
        // whether two requests match; a null highlightedRoute throws NullPointerException here.
        // pixelRatio goes through Float.compare, which treats NaN as equal to NaN and 0.0f as
        // different from -0.0f, keeping it consistent with Float.hashCode.
        if (this.routes.equals(routePreviewRequest.routes) && this.highlightedRoute.equals(routePreviewRequest.highlightedRoute) && this.widthPixels == routePreviewRequest.widthPixels && this.heightPixels == routePreviewRequest.heightPixels && Float.compare(this.pixelRatio, routePreviewRequest.pixelRatio) == 0 && this.primaryRouteColor == routePreviewRequest.primaryRouteColor && this.alternativeRouteColor == routePreviewRequest.alternativeRouteColor) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds routes, highlightedRoute, width, height, pixelRatio, primary colour and
        // alternative colour in constructor order with multiplier 31. These are the same fields
        // equals compares, and a null routes or highlightedRoute throws here.
        return Integer.hashCode(this.alternativeRouteColor) + (Integer.hashCode(this.primaryRouteColor) + (Float.hashCode(this.pixelRatio) + (Integer.hashCode(this.heightPixels) + (Integer.hashCode(this.widthPixels) + (this.highlightedRoute.hashCode() + (this.routes.hashCode() * 31)) * 31) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RoutePreviewRequest(routes=");
        sb.append(this.routes);
        sb.append(", highlightedRoute=");
        sb.append(this.highlightedRoute);
        sb.append(", widthPixels=");
        sb.append(this.widthPixels);
        sb.append(", heightPixels=");
        sb.append(this.heightPixels);
        sb.append(", pixelRatio=");
        sb.append(this.pixelRatio);
        sb.append(", primaryRouteColor=");
        sb.append(this.primaryRouteColor);
        sb.append(", alternativeRouteColor=");
        sb.append(this.alternativeRouteColor);
        sb.append(")");
        return sb.toString();
    }
}
