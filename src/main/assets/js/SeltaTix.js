/*
 * The app's own script for its report pages (see DashboardCommon.createHtml).
 * drawReports(name, report) draws one dashboard report into #reports: report.chart holds the
 * Highcharts options, as JSON text or as an object.
 */
function drawReports(name, report) {
    if (!report || !report.chart) {
        return;
    }
    var options = typeof report.chart === 'string' ? JSON.parse(report.chart) : report.chart;
    if (!options.title) {
        options.title = { text: name };
    }
    var container = document.createElement('div');
    container.id = 'chart' + cids.length;
    container.className = 'chart';
    document.getElementById('reports').appendChild(container);
    cids.push(container.id);
    charts.push(Highcharts.chart(container.id, options));
}
